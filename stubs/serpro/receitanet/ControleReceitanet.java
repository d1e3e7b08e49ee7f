/* SUBSTITUTO (stubs/) do servidor de recepção da Receita Federal (serpro.receitanet.ControleReceitanet), escrito a partir das
 * chamadas deste programa. Sem rede: simula a recepção localmente. Lê o .DEC, confere-o com o CRC do próprio programa
 * (DocumentoTxtITR.verificacoesCRCGravacaoParaEntrega) e grava ao lado o recibo .REC (ARQ_RECIBO: registro RC cujo
 * CONTROLE_SRF codifica o hash acumulado do .DEC, registro VC com indicadores CAFIR neutros e, para original entregue
 * fora do prazo, registro NC com a multa por atraso: 1% ao mês ou fração do imposto devido, mínimo R$ 50,00).
 * O prazo é o último dia de setembro do exercício, salvo a propriedade de sistema receitanet.prazo (yyyyMMdd). */
package serpro.receitanet;

import java.awt.Component;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import serpro.ppgd.formatosexternos.txt.RegistroTxt;
import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.itr.ConstantesGlobaisITR;
import serpro.ppgd.itr.txt.DocumentoTxtComplRecibo;
import serpro.ppgd.itr.txt.DocumentoTxtITR;
import serpro.ppgd.itr.util.ITRUtil;
import serpro.ppgd.negocio.ConstantesGlobais;

public class ControleReceitanet implements Receitanet {
	private static final DateTimeFormatter AAAAMMDD = DateTimeFormatter.BASIC_ISO_DATE;

	@Override
	public int enviarDeclaracao(Component parent, File dec, boolean certificado, StringBuffer msg) throws Exception {
		DocumentoTxtITR doc = new DocumentoTxtITR("ARQ_ITR", dec.getPath());
		RegistroTxt header;
		RegistroTxt diac;
		try {
			doc.ler();
			doc.verificacoesCRCGravacaoParaEntrega(true);
			header = (RegistroTxt) doc.getRegistrosTxt("ITR").get(0);
			diac = (RegistroTxt) doc.getRegistrosTxt("F1").get(0);
		} catch (GeracaoTxtException | RuntimeException e) {
			msg.append("Declaração não recebida: o arquivo ").append(dec.getName()).append(" está corrompido ou não é uma declaração ITR válida.");
			if (e.getMessage() != null) {
				msg.append(" (").append(e.getMessage()).append(")");
			}
			return 1;
		}
		String exercicio = header.fieldByName("EXERCICIO PGD").asString();
		if (!exercicio.equals(ConstantesGlobais.EXERCICIO)) {
			msg.append("Declaração não recebida: o arquivo é do exercício ").append(exercicio)
					.append(", e a recepção é do exercício ").append(ConstantesGlobais.EXERCICIO).append(".");
			return 1;
		}
		String nirf = header.fieldByName("NIRF").asString();
		String hash = header.fieldByName("HASHCODE_ACUMULADO").asString();
		boolean retificadora = header.fieldByName("RETIFICADORA").asString().equals("1");
		LocalDate hoje = LocalDate.now();
		Date agora = new Date();

		Vector<RegistroTxt> regs = new Vector<RegistroTxt>();
		RegistroTxt rc = new RegistroTxt("ARQ_RECIBO", "RC");
		rc.fieldByName("TIPO").set("RC");
		rc.fieldByName("NIRF").set(nirf);
		rc.fieldByName("DATA RECEPCAO").set(new SimpleDateFormat("ddMMyyyy").format(agora));
		rc.fieldByName("HORA RECEPCAO").set(new SimpleDateFormat("HHmmss").format(agora));
		rc.fieldByName("LOCAL RECEPCAO").set("RECEPCAO LOCAL (SIMULADA)");
		rc.fieldByName("ASSINATURA ELETRONICA").set(hash + ITRUtil.obtemDVNumRecibo(hash));
		rc.fieldByName("GATEWAY PAGAMENTO").set("0");
		rc.fieldByName("INDICADOR TRANSMISSAO").set("RECEITANET");
		rc.fieldByName("INDICADOR EXPRESSAO").set(certificado ? "RECEITANET CERTIFICADO DIGITAL" : "RECEITANET");
		rc.fieldByName("NI ASSINATURA").set(certificado ? header.fieldByName("NI CONTRIBUINTE").asString() : "");
		rc.fieldByName("CONTROLE_SRF").set(codificaControleSRF(Long.parseLong(hash)));
		regs.add(rc);
		RegistroTxt vc = new RegistroTxt("ARQ_RECIBO", "VC");
		vc.fieldByName("TIPO").set("VC");
		vc.fieldByName("IND_AREA_DIFERENTE").set("0");
		vc.fieldByName("IND_NI_CONTRIBUINTE_DIFERENTE").set("0");
		vc.fieldByName("IND_VINCULACAO").set("1");
		regs.add(vc);

		LocalDate prazo = System.getProperty("receitanet.prazo") != null
				? LocalDate.parse(System.getProperty("receitanet.prazo"), AAAAMMDD)
				: LocalDate.of(Integer.parseInt(exercicio), 9, 30);
		if (!retificadora && hoje.isAfter(prazo)) {
			int meses = 1;
			while (prazo.plusMonths(meses).isBefore(hoje)) {
				meses++;
			}
			BigDecimal imposto = new BigDecimal(diac.fieldByName("VALOR IMPOSTO DEVIDO").asValor().asString().replace(",", "."));
			BigDecimal multa = imposto.multiply(BigDecimal.valueOf(meses)).divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN)
					.max(new BigDecimal("50.00"));
			RegistroTxt nc = new RegistroTxt("ARQ_RECIBO", "NC");
			nc.fieldByName("TIPO").set("NC");
			nc.fieldByName("NOME DELEGADO").set("DELEGADO DA RECEITA FEDERAL DO BRASIL");
			nc.fieldByName("MATRICULA DELEGADO").set("0000000");
			nc.fieldByName("CARGO DELEGADO").set("DELEGADO");
			nc.fieldByName("DATA VENCIMENTO").set(hoje.plusDays(30).format(AAAAMMDD));
			nc.fieldByName("QTD MESES").set(meses);
			nc.fieldByName("VALOR MULTA").set(multa.unscaledValue().toString());
			nc.fieldByName("NUMERO SEQUENCIAL").set(exercicio + nirf + hash.substring(4));
			nc.fieldByName("TIPO DELEGACIA").set("DRF");
			nc.fieldByName("NOME UNIDADE ATENDIMENTO").set("RECEPCAO LOCAL");
			nc.fieldByName("DATA RECEPCAO ORIGINAL").set(hoje.format(AAAAMMDD));
			nc.fieldByName("DATA INTIMACAO").set(hoje.format(AAAAMMDD));
			nc.fieldByName("CODIGO UNIDADE ATENDIMENTO").set("0000000");
			regs.add(nc);
		}

		for (RegistroTxt reg : regs) {
			reg.fieldByName("HASHCODE").set(DocumentoTxtComplRecibo.calcularHashLinha(reg.getLinha()));
		}
		String pathDec = dec.getPath();
		DocumentoTxtComplRecibo rec = new DocumentoTxtComplRecibo(pathDec.substring(0, pathDec.length() - 4) + ".REC");
		rec.setFicha(regs);
		rec.salvar();

		msg.append((regs.size() > 2 ? ConstantesGlobaisITR.MSG_MULTA : ConstantesGlobaisITR.MSG_TRANSMISSAO_OK)
				.replace("#NUMNIRF", ITRUtil.formatarIdentificacaoImovel(nirf)));
		return 0;
	}

	/** Espalha os 32 bits do CRC em 10 bytes: o bit i vai ao bit (i / 10) do byte (i % 10); cada byte é 0x40 | bits. */
	static String codificaControleSRF(long crc) {
		char[] c = new char[10];
		for (int k = 0; k < 10; k++) {
			int b = 0x40;
			for (int j = 0; k + 10 * j < 32; j++) {
				b |= (int) ((crc >> (k + 10 * j)) & 1) << j;
			}
			c[k] = (char) b;
		}
		return new String(c);
	}
}
