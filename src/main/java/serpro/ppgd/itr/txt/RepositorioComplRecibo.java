package serpro.ppgd.itr.txt;

import java.io.IOException;

import serpro.hash.Crc32;
import serpro.ppgd.formatosexternos.txt.CampoTXT;
import serpro.ppgd.formatosexternos.txt.ConversorObjetoParaRegistros;
import serpro.ppgd.formatosexternos.txt.ConversorRegistroParaObjeto;
import serpro.ppgd.formatosexternos.txt.RegistroTxt;
import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.itr.declaracao.ComplementoRecibo;
import serpro.ppgd.repositorio.RepositorioException;
import serpro.util.PLong;

/**
 * Responsavel por realizar a recuperacao dos dados do complemento do recibo.
 */
public class RepositorioComplRecibo {
	/** Atributos privados para verificacao dos hash codes do arquivo do recibo.*/
	private long ultimoHashCalculado = 0;
    private PLong pLong = new PLong();
	private Crc32 crc32 = new Crc32();
	private String hashLido = "";
	private String hashCalculado = "";

	/**
	 * Both converters delegate their extra-field hooks to methods that do nothing, so only the
	 * standard fields are converted.
	 */
	private ConversorObjetoParaRegistros conversorObjetoParaRegistros =
				new ConversorObjetoParaRegistros() {
						protected void setaOutrosCampos(CampoTXT pCampoTxt,	RegistroTxt pReg) {
							gravaCamposComplRecibo(pCampoTxt,pReg);
						}
				};

	private ConversorRegistroParaObjeto conversorRegistroParaObjeto = new ConversorRegistroParaObjeto(){
		protected void preencheOutrosCampos(RegistroTxt pReg, CampoTXT pCampoTxt) {
			leCamposComplRecibo(pCampoTxt,pReg);
		}
	};

	/**
	 * Gravacao de campos adicionais do complemento no recibo; nao ha campos a gravar.
	 * @param pCampoTxt
	 * @param pReg
	 */
	private void gravaCamposComplRecibo( CampoTXT pCampoTxt, RegistroTxt pReg ) {
	}

	/**
	 * Leitura de campos adicionais do complemento no recibo; nao ha campos a ler.
	 */
	private void leCamposComplRecibo( CampoTXT pCampoTxt, RegistroTxt pReg ) {
	}
	
	//FACHADA DE GERENCIAMENTO DE ARQUIVOS
	/**
	 * Recupera e carrega para memoria informacoes adicionais do recibo a partir de campos de um arquivo texto.
	 * @param pObj Objeto que ira ser repassado com os dados lidos no arquivo, para posterior preenchimento da tela.
	 * @param aPath Caminho fisico para o arquivo que sera lido.
	 * @throws GeracaoTxtException 
	 */
	public void recupera( ComplementoRecibo pObj, String aPath ) throws GeracaoTxtException, RepositorioException {
		//Insere o caminho do arquivo no objeto que ira armazenar os dados recuperados
		pObj.setPathArquivo( aPath );
		DocumentoTxtComplRecibo doc;
		try {
			doc = new DocumentoTxtComplRecibo(aPath);
			doc.ler();
			try {
				// A broken accumulated CRC is reported as RepositorioException, which lets callers
				// tell a corrupted receipt apart from a read error. An IOException instead becomes
				// GeracaoTxtException.
				doc.validarCRCAcumulado();
			}catch(GeracaoTxtException e){
				throw new RepositorioException("Recibo Corrompido", e);	
			}
			//Transformando os registros lidos em um objeto
			conversorRegistroParaObjeto.preencheObjetoNegocio(pObj,doc);
		} catch ( IOException e ) {
			throw new GeracaoTxtException(e);
		}
	}

}
