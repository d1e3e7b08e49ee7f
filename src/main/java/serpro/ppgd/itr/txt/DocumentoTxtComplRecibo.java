package serpro.ppgd.itr.txt;

import serpro.hash.Crc32;
import serpro.ppgd.formatosexternos.txt.DocumentoTXTDefault;
import serpro.ppgd.formatosexternos.txt.RegistroTxt;
import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.itr.util.MensagemUtil;
import serpro.util.PLong;

/**
 * Documento texto do recibo de entrega (.REC): registros RC, NC, VC e VC02, cada linha
 * terminada pelo seu hashcode (CRC32 de 10 dígitos do restante da linha).
 */
public class DocumentoTxtComplRecibo extends DocumentoTXTDefault {

	public static final String TIPO_ARQ_RECIBO = "ARQ_RECIBO";

	public DocumentoTxtComplRecibo(String pPath) {
		super(TIPO_ARQ_RECIBO, pPath);
	}

	/**
	 * Confere o hashcode de cada linha do recibo.
	 * @throws GeracaoTxtException se alguma linha estiver corrompida.
	 */
	public void validarCRCAcumulado() throws GeracaoTxtException {
		for (int i = 0; i < arquivo().size(); i++) {
			String lLinha = (String) arquivo().get(i);
			if (lLinha.length() <= 10 || !lLinha.substring(lLinha.length() - 10).equals(calcularHashLinha(lLinha))) {
				throw new GeracaoTxtException(MensagemUtil.getMensagem("900045"));
			}
		}
	}

	/** Hashcode de uma linha do recibo: CRC32 (10 dígitos) da linha sem os seus 10 últimos caracteres. */
	public static String calcularHashLinha(String pLinha) {
		Crc32 lCrc = new Crc32();
		lCrc.CalcCrc32(pLinha, pLinha.length() - 10, new PLong());
		return lCrc.getStrCrc32();
	}

	protected void antesDeTransformarObjDaDeclaracaoEmRegistrosTXT(RegistroTxt pRegAtual) throws GeracaoTxtException {
		// implementacao do metodo abstrato nao obrigatoria
	}

	protected void antesDeTransformarTXTEmObjDaDeclaracao(String pTipoArq, String pTipoReg, RegistroTxt pRegAtual) throws GeracaoTxtException {
		// implementacao do metodo abstrato nao obrigatoria
	}

}
